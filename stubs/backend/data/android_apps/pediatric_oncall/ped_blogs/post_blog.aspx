<?xml version="1.0" encoding="utf-8"?>
<PostBlog>
  <Sucess>True</Sucess>
  <Error></Error>
</PostBlog>
