<?xml version="1.0" encoding="utf-8"?>
<Query>
  <Success>True</Success>
  <userid>${email}</userid>
  <answer_id>702</answer_id>
  <drname>Dr. User</drname>
  <Reason></Reason>
</Query>
