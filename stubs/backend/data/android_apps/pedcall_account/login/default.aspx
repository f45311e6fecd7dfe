<?xml version="1.0" encoding="utf-8"?>
<Login>
  <Sucess>False</Sucess>
  <Verify>False</Verify>
  <Parent></Parent>
  <Uname></Uname>
  <Country></Country>
  <Mobile></Mobile>
  <Message>The e-mail or password is not correct.</Message>
</Login>
