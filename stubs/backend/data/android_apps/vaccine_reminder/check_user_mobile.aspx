<?xml version="1.0" encoding="utf-8"?>
<CheckUserMobile>
  <MobileVerify>false</MobileVerify>
  <Message>The verification code is not correct.</Message>
</CheckUserMobile>
