<?xml version="1.0" encoding="utf-8"?>
<Query>
  <Success>True</Success>
  <userid>${email}</userid>
  <id>303</id>
  <drname>Dr. User</drname>
  <Reason></Reason>
</Query>
