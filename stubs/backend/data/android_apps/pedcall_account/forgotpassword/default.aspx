<?xml version="1.0" encoding="utf-8"?>
<ForgotPasswordOptions>
  <SentByEmail>True</SentByEmail>
  <SentByMobile>True</SentByMobile>
</ForgotPasswordOptions>
