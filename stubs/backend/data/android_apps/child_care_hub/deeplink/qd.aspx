<?xml version="1.0" encoding="utf-8"?>
<QOD>
  <Sucess>true</Sucess>
  <query>Which vaccine is given at birth besides BCG and OPV?</query>
  <admin>Editor</admin>
  <submitdate>2024-05-13</submitdate>
  <querynumber>61</querynumber>
  <flag>1</flag>
  <ExpertOpinion>Hepatitis B vaccine.</ExpertOpinion>
  <CurrentQuestion>true</CurrentQuestion>
</QOD>
