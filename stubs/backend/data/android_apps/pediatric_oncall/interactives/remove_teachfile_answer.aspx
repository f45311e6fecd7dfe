<?xml version="1.0" encoding="utf-8"?>
<RemoveTeachFileAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</RemoveTeachFileAnswer>
