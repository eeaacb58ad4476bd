#!/usr/bin/env python3
"""r-packages.py SRC APP_PACKAGE: prints, ':'-joined, every package whose R class the sources under SRC import
(import x.y.R, import x.y.R as Z), name in full (x.y.R.id.foo) or use unqualified in their own package (R.id.foo
with no R import)."""
import os, re, sys
src, app = sys.argv[1], sys.argv[2]
pk = set()
imp = re.compile(r'^import ([\w.]+)\.R(\.\w+)?(?: as \w+)?;?\s*$', re.M)
full = re.compile(r'(?<![\w.])((?:[a-z]\w*\.)+)R\.(?:id|string|layout|drawable|color|dimen|style|styleable|attr|anim|array|integer|bool|menu|raw|xml|font|plurals|animator|interpolator|navigation)\.')
for d, _, files in os.walk(src):
    for f in files:
        if not f.endswith(('.java', '.kt')): continue
        s = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
        found = imp.findall(s)
        pk.update(m[0] for m in found)
        pk.update(m[:-1] for m in full.findall(s) if not m.startswith(('android.', 'androidx.')))
        plain = re.search(r'^import [\w.]+\.R;?\s*$', s, re.M)   # an R imported under its own name
        if not plain and re.search(r'(?<![\w.])R\.[a-z]+\.', s):
            m = re.search(r'^\s*package ([\w.]+)', s, re.M)
            if m: pk.add(m.group(1))
pk.discard(app)
print(':'.join(sorted(pk)))
