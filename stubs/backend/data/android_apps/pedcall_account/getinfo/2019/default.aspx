<?xml version="1.0" encoding="utf-8"?>
<GetInfo>
  <Sucess>False</Sucess>
  <Message>No Pediatric Oncall account has this email address.</Message>
</GetInfo>
