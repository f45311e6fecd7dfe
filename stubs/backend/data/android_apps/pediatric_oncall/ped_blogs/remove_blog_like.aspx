<?xml version="1.0" encoding="utf-8"?>
<RemoveBlogLike>
  <Sucess>True</Sucess>
  <Error></Error>
</RemoveBlogLike>
