<?xml version="1.0" encoding="utf-8"?>
<SendUserEmail>
  <EmailSend>true</EmailSend>
  <Message>A verification link has been sent to your e-mail address.</Message>
</SendUserEmail>
