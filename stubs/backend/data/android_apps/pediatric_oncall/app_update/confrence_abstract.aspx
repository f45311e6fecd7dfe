<?xml version="1.0" encoding="utf-8"?>
<ConfAbstract>
  <Type>
    <Typeid>1</Typeid>
    <TypeName>Neonatology</TypeName>
    <Status>1</Status>
    <TableAction>insert</TableAction>
    <TriggerID>1</TriggerID>
  </Type>
  <Type>
    <Typeid>2</Typeid>
    <TypeName>Infectious Diseases</TypeName>
    <Status>1</Status>
    <TableAction>insert</TableAction>
    <TriggerID>2</TriggerID>
  </Type>
</ConfAbstract>
