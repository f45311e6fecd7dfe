<?xml version="1.0" encoding="utf-8"?>
<AskDoctor>
  <Sucess>True</Sucess>
  <UserType>Doctor</UserType>
  <IsReviewer>False</IsReviewer>
</AskDoctor>
