<?xml version="1.0" encoding="utf-8"?>
<Submission>
  <Query>
    <Success>True</Success>
    <Reason></Reason>
  </Query>
</Submission>
