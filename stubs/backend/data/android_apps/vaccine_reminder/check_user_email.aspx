<?xml version="1.0" encoding="utf-8"?>
<CheckUserEmail>
  <EmailVerify>true</EmailVerify>
  <Message>Your e-mail address is verified.</Message>
</CheckUserEmail>
