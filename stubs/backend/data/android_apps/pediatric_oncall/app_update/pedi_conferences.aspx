<?xml version="1.0" encoding="utf-8"?>
<PediConferences>
  <Conferences>
    <Confid>11</Confid>
    <Confname>Annual Pediatric Critical Care Meet</Confname>
    <Confdet>Two days of lectures and workshops.</Confdet>
    <Confvenue>Pune</Confvenue>
    <Startdate>2027-01-18</Startdate>
    <Enddate>2027-01-19</Enddate>
    <Extrainfo>https://www.site-host.example/conference/upcoming/annual-pediatric-critical-care-meet</Extrainfo>
    <Status>1</Status>
    <Sponser></Sponser>
    <TableAction>insert</TableAction>
    <TriggerID>1</TriggerID>
  </Conferences>
  <Conferences>
    <Confid>12</Confid>
    <Confname>National Pediatric Infectious Diseases Meet</Confname>
    <Confdet>Case based sessions on common infections.</Confdet>
    <Confvenue>Chennai</Confvenue>
    <Startdate>2027-02-12</Startdate>
    <Enddate>2027-02-13</Enddate>
    <Extrainfo>https://www.site-host.example/conference/upcoming/national-pediatric-infectious-diseases-meet</Extrainfo>
    <Status>1</Status>
    <Sponser></Sponser>
    <TableAction>insert</TableAction>
    <TriggerID>2</TriggerID>
  </Conferences>
  <Conferences>
    <Confid>13</Confid>
    <Confname>Adolescent Health Summit</Confname>
    <Confdet>Growth, nutrition and mental health.</Confdet>
    <Confvenue>Jaipur</Confvenue>
    <Startdate>2027-04-17</Startdate>
    <Enddate>2027-04-18</Enddate>
    <Extrainfo>https://www.site-host.example/conference/upcoming/adolescent-health-summit</Extrainfo>
    <Status>1</Status>
    <Sponser></Sponser>
    <TableAction>insert</TableAction>
    <TriggerID>3</TriggerID>
  </Conferences>
</PediConferences>
