<?xml version="1.0" encoding="utf-8"?>
<Conferences>
  <Conferences>
    <Confid>11</Confid>
    <Confname>Annual Pediatric Critical Care Meet</Confname>
    <Confdet>Two days of lectures and workshops.</Confdet>
    <Confvenue>Pune</Confvenue>
    <Startdate>2025-01-18</Startdate>
    <Enddate>2025-01-19</Enddate>
    <Extrainfo></Extrainfo>
    <Status>1</Status>
    <Sponser></Sponser>
    <TableAction>insert</TableAction>
    <TriggerID>1</TriggerID>
  </Conferences>
</Conferences>
