<?xml version="1.0" encoding="utf-8"?>
<Slides>
  <Slide>
    <SlideImage>${host}/cgi_bin/slides/slide1.png</SlideImage>
    <SlideText>Drug doses at your fingertips</SlideText>
    <SlideURL></SlideURL>
    <Open>N</Open>
    <NoTap>Y</NoTap>
  </Slide>
  <Slide>
    <SlideImage>${host}/cgi_bin/slides/slide2.png</SlideImage>
    <SlideText>Over 250 medical calculators</SlideText>
    <SlideURL></SlideURL>
    <Open>N</Open>
    <NoTap>Y</NoTap>
  </Slide>
  <Slide>
    <SlideImage>${host}/cgi_bin/slides/slide3.png</SlideImage>
    <SlideText>Ask a doctor</SlideText>
    <SlideURL></SlideURL>
    <Open>N</Open>
    <NoTap>Y</NoTap>
  </Slide>
  <Slide>
    <SlideImage>${host}/cgi_bin/slides/slide4.png</SlideImage>
    <SlideText>Journal and CME</SlideText>
    <SlideURL></SlideURL>
    <Open>N</Open>
    <NoTap>Y</NoTap>
  </Slide>
</Slides>
