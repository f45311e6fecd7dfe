<?xml version="1.0" encoding="utf-8"?>
<Slides>
  <Slide>
    <SlideImage>${host}/cgi_bin/slides/vaccine1.png</SlideImage>
    <SlideText>Never miss a vaccine date</SlideText>
    <SlideURL></SlideURL>
    <Open>N</Open>
    <NoTap>Y</NoTap>
  </Slide>
</Slides>
