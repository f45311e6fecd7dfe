<?xml version="1.0" encoding="utf-8"?>
<GetInteraction>
  <Success>True</Success>
  <InterCount>1</InterCount>
  <interdetail>
    <druga>Paracetamol</druga>
    <drugb>Amoxicillin</drugb>
    <interaction>No clinically significant interaction is known.</interaction>
  </interdetail>
</GetInteraction>
