<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Journal article</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2 data-artid="101">Childhood fever: when to worry (January-March 2025)</h2>
<h2 data-artid="102">Vitamin D status of school children in a coastal city (January-March 2025)</h2>
<h2 data-artid="103">An unusual cause of limp in a toddler (January-March 2025)</h2>
<h2 data-artid="104">Management of acute asthma in the emergency room (January-March 2025)</h2>
<h2 data-artid="105">Childhood fever: when to worry (April-June 2025)</h2>
<h2 data-artid="106">Vitamin D status of school children in a coastal city (April-June 2025)</h2>
<h2 data-artid="107">An unusual cause of limp in a toddler (April-June 2025)</h2>
<h2 data-artid="108">Management of acute asthma in the emergency room (April-June 2025)</h2>
<h2 data-artid="109">Childhood fever: when to worry (July-September 2025)</h2>
<h2 data-artid="110">Vitamin D status of school children in a coastal city (July-September 2025)</h2>
<h2 data-artid="111">An unusual cause of limp in a toddler (July-September 2025)</h2>
<h2 data-artid="112">Management of acute asthma in the emergency room (July-September 2025)</h2>
<h2 data-artid="113">Childhood fever: when to worry (October-December 2025)</h2>
<h2 data-artid="114">Vitamin D status of school children in a coastal city (October-December 2025)</h2>
<h2 data-artid="115">An unusual cause of limp in a toddler (October-December 2025)</h2>
<h2 data-artid="116">Management of acute asthma in the emergency room (October-December 2025)</h2>
<h2 data-artid="117">Childhood fever: when to worry (January-March 2026)</h2>
<h2 data-artid="118">Vitamin D status of school children in a coastal city (January-March 2026)</h2>
<h2 data-artid="119">An unusual cause of limp in a toddler (January-March 2026)</h2>
<h2 data-artid="120">Management of acute asthma in the emergency room (January-March 2026)</h2>
<h2 data-artid="121">Childhood fever: when to worry (April-June 2026)</h2>
<h2 data-artid="122">Vitamin D status of school children in a coastal city (April-June 2026)</h2>
<h2 data-artid="123">An unusual cause of limp in a toddler (April-June 2026)</h2>
<h2 data-artid="124">Management of acute asthma in the emergency room (April-June 2026)</h2>
<h2 data-artid="125">Childhood fever: when to worry (July-September 2026)</h2>
<h2 data-artid="126">Vitamin D status of school children in a coastal city (July-September 2026)</h2>
<h2 data-artid="127">An unusual cause of limp in a toddler (July-September 2026)</h2>
<h2 data-artid="128">Management of acute asthma in the emergency room (July-September 2026)</h2>
<h2 data-artid="129">Childhood fever: when to worry (October-December 2026)</h2>
<h2 data-artid="130">Vitamin D status of school children in a coastal city (October-December 2026)</h2>
<h2 data-artid="131">An unusual cause of limp in a toddler (October-December 2026)</h2>
<h2 data-artid="132">Management of acute asthma in the emergency room (October-December 2026)</h2>
<h2 data-artid="2101">Serum ferritin in children with febrile seizures</h2>
<h2 data-artid="2102">An unusual cause of neonatal cholestasis</h2>
<p data-artid="101 105 109 113 117 121 125 129">Editorial: most fevers in children are viral; lethargy, poor feeding, a rash that does not blanch and age under 3 months call for a prompt review.</p>
<p data-artid="102 106 110 114 118 122 126 130">Original article: serum 25-hydroxy vitamin D was measured in 240 school children; 41% were below 20 ng/ml despite the sunny climate.</p>
<p data-artid="103 107 111 115 119 123 127 131">Case report: a 2 year old with limp and no fever had an osteoid osteoma of the femoral neck, seen on a CT scan after a normal X-ray.</p>
<p data-artid="104 108 112 116 120 124 128 132">Review article: inhaled salbutamol by spacer, early oral steroids and ipratropium for severe attacks; magnesium sulphate when the response is poor.</p>
<p data-artid="2101">Original article: iron deficiency has been linked with febrile seizures. Serum ferritin was measured in 60 children and was lower in those with seizures.</p>
<p data-artid="2102">Case report: a 4 week old with jaundice and pale stools had a choledochal cyst on ultrasound.</p>
<p class="none">This article is not available.</p>
</body>
</html>
