<?xml version="1.0" encoding="utf-8"?>
<EditDilemmaAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</EditDilemmaAnswer>
