<?xml version="1.0" encoding="utf-8"?>
<UpadtePassword>
  <Sucess>True</Sucess>
  <Message>Your password has been updated.</Message>
</UpadtePassword>
