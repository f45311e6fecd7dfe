<?xml version="1.0" encoding="utf-8"?>
<KeyDetails>
  <KeyStatus>false</KeyStatus>
  <KeyValidity></KeyValidity>
  <KeyCode>${key}</KeyCode>
  <Sucess>false</Sucess>
  <Sections></Sections>
  <DrugIndexFunction></DrugIndexFunction>
  <MediCalcFunction></MediCalcFunction>
  <Message>This activation code is not valid.</Message>
</KeyDetails>
