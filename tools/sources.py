#!/usr/bin/env python3
"""sources.py BASEDIR OUT [main|test]: hard-link src/main/java and stubs/src (test: src/test/java and stubs/server)
into OUT, leaving out every path that leave-out.txt names (a file, or a folder ending in /; '#' starts a comment).
The build compiles OUT alone."""
import os, shutil, sys
base, out = sys.argv[1], sys.argv[2]
roots = ('src/test/java', 'stubs/server') if sys.argv[3:] == ['test'] else ('src/main/java', 'stubs/src')
skip = set()
for line in open(os.path.join(base, 'leave-out.txt')):
    line = line.split('#')[0].strip()
    if line: skip.add(line)
dirs = tuple(p for p in skip if p.endswith('/'))
if os.path.exists(out): shutil.rmtree(out)
n = left = 0
for root in roots:
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith(('.java', '.kt', '.json')): continue
            rel = os.path.relpath(os.path.join(d, f), base)
            if rel in skip or rel.startswith(dirs):
                left += 1; continue
            dst = os.path.join(out, os.path.relpath(os.path.join(d, f), top))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            try: os.link(os.path.join(d, f), dst)
            except OSError: shutil.copy(os.path.join(d, f), dst)
            n += 1
print(f'sources: {n} files in the build, {left} left out')
