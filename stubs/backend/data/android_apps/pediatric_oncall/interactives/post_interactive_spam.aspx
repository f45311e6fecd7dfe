<?xml version="1.0" encoding="utf-8"?>
<PostInteractiveSpam>
  <Sucess>True</Sucess>
  <Error></Error>
</PostInteractiveSpam>
