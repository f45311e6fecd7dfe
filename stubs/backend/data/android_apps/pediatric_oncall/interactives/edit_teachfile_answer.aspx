<?xml version="1.0" encoding="utf-8"?>
<EditTeachFileAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</EditTeachFileAnswer>
