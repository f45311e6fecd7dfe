<?xml version="1.0" encoding="utf-8"?>
<ChangeUserMobile>
  <ChangeMobile>true</ChangeMobile>
  <MobileVerify>false</MobileVerify>
  <Message>Your mobile number has been changed. A verification code has been sent to it.</Message>
</ChangeUserMobile>
