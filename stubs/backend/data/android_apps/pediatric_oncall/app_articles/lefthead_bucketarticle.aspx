<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Dengue Fever</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Dengue Fever</h2>
<p>Dengue is a mosquito-borne viral infection. Warning signs include abdominal pain, persistent vomiting, bleeding and lethargy; such children need admission.</p>
</body>
</html>
