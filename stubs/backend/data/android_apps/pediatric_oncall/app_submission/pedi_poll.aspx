<?xml version="1.0" encoding="utf-8"?>
<Query>
  <Success>True</Success>
  <userid>${email}</userid>
  <remarks_id>502</remarks_id>
  <drname>Dr. User</drname>
  <Reason></Reason>
</Query>
