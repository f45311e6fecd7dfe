<?xml version="1.0" encoding="utf-8"?>
<RemovePollAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</RemovePollAnswer>
