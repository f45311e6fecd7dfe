<?xml version="1.0" encoding="utf-8"?>
<ConfAbstract>
  <Lectures>
    <Lectureid>1</Lectureid>
    <LectureName>Neonatal Sepsis Update</LectureName>
    <TableAction>insert</TableAction>
    <TriggerID>1</TriggerID>
  </Lectures>
</ConfAbstract>
