<?xml version="1.0" encoding="utf-8"?>
<ForgotPassword>
  <Sucess>True</Sucess>
  <ForgotKey>1234</ForgotKey>
  <Message>A password reset code has been sent.</Message>
</ForgotPassword>
