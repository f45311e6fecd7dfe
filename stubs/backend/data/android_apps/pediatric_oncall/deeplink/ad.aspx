<?xml version="1.0" encoding="utf-8"?>
<AskDoctor>
  <Sucess>false</Sucess>
</AskDoctor>
