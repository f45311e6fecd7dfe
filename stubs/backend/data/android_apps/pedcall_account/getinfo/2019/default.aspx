<?xml version="1.0" encoding="utf-8"?>
<GetInfo>
  <Sucess>False</Sucess>
  <Message>No account has this email address.</Message>
</GetInfo>
