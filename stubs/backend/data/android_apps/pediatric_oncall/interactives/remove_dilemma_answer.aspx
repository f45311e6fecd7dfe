<?xml version="1.0" encoding="utf-8"?>
<RemoveDilemmaAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</RemoveDilemmaAnswer>
