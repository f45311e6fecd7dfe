<?xml version="1.0" encoding="utf-8"?>
<EditPollAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</EditPollAnswer>
