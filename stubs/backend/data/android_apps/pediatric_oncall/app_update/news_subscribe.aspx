<?xml version="1.0" encoding="utf-8"?>
<subscribe>
  <Success>True</Success>
  <News>False</News>
  <Reason></Reason>
</subscribe>
