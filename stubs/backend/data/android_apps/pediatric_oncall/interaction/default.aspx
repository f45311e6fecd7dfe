<?xml version="1.0" encoding="utf-8"?>
<GetInteraction>
  <Success>True</Success>
  <InterCount>0</InterCount>
  <interdetail>
    <drugaid>1</drugaid>
    <drugbid>2</drugbid>
    <druga>AMOXICILLIN</druga>
    <drugb>METHOTREXATE</drugb>
    <interaction>Amoxicillin may reduce the renal clearance of methotrexate and raise its toxicity. Monitor methotrexate levels.</interaction>
  </interdetail>
  <interdetail>
    <drugaid>3</drugaid>
    <drugbid>4</drugbid>
    <druga>WARFARIN</druga>
    <drugb>IBUPROFEN</drugb>
    <interaction>Ibuprofen raises the bleeding risk with warfarin and may raise the INR. Avoid the combination or monitor closely.</interaction>
  </interdetail>
  <interdetail>
    <drugaid>4</drugaid>
    <drugbid>5</drugbid>
    <druga>IBUPROFEN</druga>
    <drugb>ASPIRIN</drugb>
    <interaction>Ibuprofen may block the antiplatelet effect of low-dose aspirin; both add to gastrointestinal bleeding risk.</interaction>
  </interdetail>
  <interdetail>
    <drugaid>6</drugaid>
    <drugbid>7</drugbid>
    <druga>GENTAMICIN</druga>
    <drugb>FUROSEMIDE</drugb>
    <interaction>Furosemide adds to the ototoxicity and nephrotoxicity of gentamicin. Monitor levels, renal function and hearing.</interaction>
  </interdetail>
  <interdetail>
    <drugaid>6</drugaid>
    <drugbid>8</drugbid>
    <druga>GENTAMICIN</druga>
    <drugb>VANCOMYCIN</drugb>
    <interaction>Vancomycin and gentamicin together raise the risk of nephrotoxicity. Monitor levels and renal function.</interaction>
  </interdetail>
  <interdetail>
    <drugaid>9</drugaid>
    <drugbid>10</drugbid>
    <druga>CEFTRIAXONE</druga>
    <drugb>CALCIUM GLUCONATE</drugb>
    <interaction>Ceftriaxone precipitates with calcium; in neonates do not give them together or through the same line.</interaction>
  </interdetail>
  <interdetail>
    <drugaid>3</drugaid>
    <drugbid>11</drugbid>
    <druga>WARFARIN</druga>
    <drugb>PARACETAMOL</drugb>
    <interaction>Regular paracetamol at high doses may raise the INR in patients on warfarin.</interaction>
  </interdetail>
</GetInteraction>
