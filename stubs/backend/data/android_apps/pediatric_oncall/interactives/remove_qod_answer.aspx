<?xml version="1.0" encoding="utf-8"?>
<RemoveQODAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</RemoveQODAnswer>
