<?xml version="1.0" encoding="utf-8"?>
<LoginOTP>
  <Sent>True</Sent>
  <Message>A login code has been sent to your registered mobile number.</Message>
</LoginOTP>
