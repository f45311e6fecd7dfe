<?xml version="1.0" encoding="utf-8"?>
<ForgotPassword>
  <Sucess>True</Sucess>
  <Message>A password reset link has been sent to your e-mail address.</Message>
</ForgotPassword>
