<?xml version="1.0" encoding="utf-8"?>
<Videos>
  <VideoCategory>
    <Catid>2</Catid>
    <Catname>Neonatology</Catname>
    <Status>1</Status>
  </VideoCategory>
</Videos>
