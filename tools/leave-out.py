#!/usr/bin/env python3
"""leave-out.py add|remove PATH...: edit leave-out.txt under a lock (paths relative to the repo root)."""
import fcntl, os, sys
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
op, paths = sys.argv[1], [os.path.normpath(p) + ('/' if p.endswith('/') else '') for p in sys.argv[2:]]
with open(os.path.join(base, 'leave-out.txt'), 'r+') as f:
    fcntl.flock(f, fcntl.LOCK_EX)
    lines = f.read().splitlines()
    keys = {l.split('#')[0].strip() for l in lines}
    if op == 'remove':
        gone = set(paths)
        lines = [l for l in lines if l.split('#')[0].strip() not in gone]
    else:
        lines += [p for p in paths if p not in keys]
    f.seek(0); f.truncate(); f.write('\n'.join(lines) + '\n')
