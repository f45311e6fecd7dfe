<?xml version="1.0" encoding="utf-8"?>
<TeachFile>
  <Sucess>false</Sucess>
</TeachFile>
