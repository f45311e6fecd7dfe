<?xml version="1.0" encoding="utf-8"?>
<DiagnosticDilemma>
  <Sucess>false</Sucess>
</DiagnosticDilemma>
