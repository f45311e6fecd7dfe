<?xml version="1.0" encoding="utf-8"?>
<Upload>
  <Sucess>True</Sucess>
</Upload>
