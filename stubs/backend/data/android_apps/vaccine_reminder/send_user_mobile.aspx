<?xml version="1.0" encoding="utf-8"?>
<SendUserSMS>
  <SMSSend>true</SMSSend>
  <Message>A verification code has been sent to your mobile number.</Message>
</SendUserSMS>
