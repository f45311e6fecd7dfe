<?xml version="1.0" encoding="utf-8"?>
<RemoveInteractiveLike>
  <Sucess>True</Sucess>
  <Error></Error>
</RemoveInteractiveLike>
