<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Serum ferritin in children with febrile seizures</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Serum ferritin in children with febrile seizures</h2>
<p>Full text of the journal article.</p>
</body>
</html>
