<?xml version="1.0" encoding="utf-8"?>
<PediPoll>
  <Sucess>false</Sucess>
</PediPoll>
