<?xml version="1.0" encoding="utf-8"?>
<Query>
  <Success>True</Success>
  <userid>${email}</userid>
  <quesid>${qid}</quesid>
  <drname>Dr. User</drname>
  <Reason></Reason>
</Query>
