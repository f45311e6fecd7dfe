<?xml version="1.0" encoding="utf-8"?>
<AppVersion>
  <VesrionCode>1</VesrionCode>
  <AppName>Android</AppName>
</AppVersion>
