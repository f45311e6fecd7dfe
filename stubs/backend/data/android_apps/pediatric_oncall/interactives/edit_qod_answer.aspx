<?xml version="1.0" encoding="utf-8"?>
<EditQODAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</EditQODAnswer>
